package com.belmevan.gasdeliveryapp.model.responce;

/**
 * Answer of GetCmsHtmlById, which nothing calls.
 */
public class BinGetCmsHtmlByIdResponse {
}
