/*
 * Copies four view ids from the app's R class into constants on this class.
 */
package com.velmeria.course;

import free.rqeyyy.cad.R;

public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
}
