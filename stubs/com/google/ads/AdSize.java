// Stand-in for the AdMob banner sizes, an ad service that no registry serves.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
