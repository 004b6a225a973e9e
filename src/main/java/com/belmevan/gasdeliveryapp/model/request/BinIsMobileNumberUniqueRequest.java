package com.belmevan.gasdeliveryapp.model.request;

/**
 * Request body of IsMobileNumberUnique, which nothing calls.
 */
public class BinIsMobileNumberUniqueRequest {
}
