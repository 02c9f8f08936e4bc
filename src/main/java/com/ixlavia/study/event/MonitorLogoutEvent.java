package com.ixlavia.study.event;

/**
 * Asks the study main screen to log out of the study platform; posted by the tabs' back buttons.
 */
public class MonitorLogoutEvent {
}
