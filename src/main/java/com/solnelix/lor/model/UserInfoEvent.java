package com.solnelix.lor.model;

/**
 * Posted on EventBus when the signed-in user's profile (VIP state included) has changed, so
 * screens that show it reload it.
 */
public class UserInfoEvent {
}
