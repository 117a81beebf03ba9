package com.dtk.lib_base.entity;

/**
 * EventBus event: the login state changed.
 */
public class LoginPoster {
}
