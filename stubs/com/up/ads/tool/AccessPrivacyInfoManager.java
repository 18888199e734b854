// Stand-in for the ad SDK: ads are not served here; only what the project calls is here.
package com.up.ads.tool;

public class AccessPrivacyInfoManager {

    public enum UPAccessPrivacyInfoStatusEnum { UPAccessPrivacyInfoStatusAccepted }
}
