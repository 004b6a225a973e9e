package com.belmevan.gasdeliveryapp.model.responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of IsMobileNumberUnique, which nothing calls.
 */
public class BinIsMobileNumberUniqueResponse {
}
