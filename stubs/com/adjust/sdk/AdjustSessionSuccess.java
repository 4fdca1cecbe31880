// Stand-in for the Adjust SDK's AdjustSessionSuccess (a plain stand-in for the ad-attribution service).
// Here it describes a successful session tracking and only carries the adid of this install.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String adid;
}
