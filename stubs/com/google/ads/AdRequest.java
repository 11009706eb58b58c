// Stand-in for an AdMob ad request, an ad service that no registry serves. It asks for nothing.
package com.google.ads;

public class AdRequest {
}
