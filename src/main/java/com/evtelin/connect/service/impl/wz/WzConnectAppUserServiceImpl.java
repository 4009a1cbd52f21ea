package com.evtelin.connect.service.impl.wz;

import com.evtelin.connect.service.ConnectAppUserService;

/**
 * The WZ serve type offers no user call; every method falls back to the defaults.
 */
public class WzConnectAppUserServiceImpl implements ConnectAppUserService {
}
