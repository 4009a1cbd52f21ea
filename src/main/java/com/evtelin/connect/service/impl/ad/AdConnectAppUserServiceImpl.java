package com.evtelin.connect.service.impl.ad;

import com.evtelin.connect.service.ConnectAppUserService;

/**
 * The AD serve type offers no user call; every method falls back to the defaults.
 */
public class AdConnectAppUserServiceImpl implements ConnectAppUserService {
}
