// Stand-in for the Adjust SDK's AdjustEventFailure (a plain stand-in for the ad-attribution service).
// Here it describes a failed event tracking and only carries the adid of this install.
package com.adjust.sdk;

public class AdjustEventFailure {
    public String adid;
}
