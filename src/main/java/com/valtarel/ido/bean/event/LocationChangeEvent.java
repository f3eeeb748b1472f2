/*
 * Empty marker type; IdoLocationManager posts one on the default EventBus after each stored
 * location update.
 */
package com.valtarel.ido.bean.event;

public class LocationChangeEvent {
}
