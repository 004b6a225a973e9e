package com.belmevan.gasdeliveryapp.model.responce;

/**
 * Answer of GetCancellationReasons, which nothing calls.
 */
public class BinGetCancellationReasons {
}
