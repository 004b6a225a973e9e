package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body carrying one id, which is null until setCmsId is called.
 */
public class BinGetCmsHtmlById {
    private Integer cmsId;

    /**
     *
     * @return
     * The cmsId
     */
    public Integer getCmsId() {
        return cmsId;
    }

    /**
     *
     * @param cmsId
     * The cmsId
     */
    public void setCmsId(Integer cmsId) {
        this.cmsId = cmsId;
    }
}
