package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of RetrievePassword.
 */
public class BinRetrievePassword {
    private String email;
    private Integer roleId;

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param roleId The roleId
     */
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
