package com.belmevan.gasdeliveryapp.model.responce;

/**
 * Answer of IsMobileNumberUnique, which nothing calls.
 */
public class BinIsMobileNumberUniqueResponse {
}
