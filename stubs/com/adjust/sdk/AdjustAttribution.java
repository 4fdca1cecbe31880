// Stand-in for the Adjust SDK's AdjustAttribution (a plain stand-in for the ad-attribution service).
// Here it describes an attribution result and only carries the adid of this install.
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
}
