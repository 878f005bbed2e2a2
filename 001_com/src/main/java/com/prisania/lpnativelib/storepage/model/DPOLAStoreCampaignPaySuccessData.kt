/*
 * Wraps the page ad config for a campaign payment success; it stays null unless set.
 */
package com.prisania.lpnativelib.storepage.model

class DPOLAStoreCampaignPaySuccessData {
    var pageAdConfig: DPOLAPageAdConfig? = null
}
