/* Stand-in for the Duoku single SDK's settings: the SDK modes. */
package com.duoku.platform.single;

public class DKPlatformSettings {

	public enum SdkMode {
		SDK_PAY
	}
}
