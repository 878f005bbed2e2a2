package com.prisania.lpnativelib.storepage.model

/**
 * Ad settings of the OLA campaign pay-success page. A non-null image makes the store open the
 * guide flow after payment.
 */
class DPOLAPageAdConfig {
    var image: String? = null
}
