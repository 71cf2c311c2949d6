/*
 * EventBus message carrying the chosen address. When one is posted, RNConfirmGood answers its kept
 * callback with the address as JSON.
 */
package cn.telraro.shop.event;

import cn.telraro.shop.entity.user.AddressEntity;

public class AddressEvent {

    private AddressEntity addressEntity;

    public AddressEvent(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }
}
