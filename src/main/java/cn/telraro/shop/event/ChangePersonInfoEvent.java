/*
 * Empty event type with no fields; only its class carries meaning.
 */
package cn.telraro.shop.event;

public class ChangePersonInfoEvent {

}
