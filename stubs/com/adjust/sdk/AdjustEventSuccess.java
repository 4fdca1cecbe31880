// Stand-in for the Adjust SDK's AdjustEventSuccess (a plain stand-in for the ad-attribution service).
// Here it describes a successful event tracking and only carries the adid of this install.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String adid;
}
