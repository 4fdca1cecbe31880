// Stand-in for the Adjust SDK's AdjustSessionFailure (a plain stand-in for the ad-attribution service).
// Here it describes a failed session tracking and only carries the adid of this install.
package com.adjust.sdk;

public class AdjustSessionFailure {
    public String adid;
}
