package com.evtelin.connect.service.impl.wz;

import com.evtelin.connect.service.ConnectProductService;

/**
 * The WZ serve type offers no product call; every method falls back to the defaults.
 */
public class WzConnectProductServiceImpl implements ConnectProductService {
}
