package com.mivavik.questionManage.utils.rxBus.model;

/** A message on the RxBus, told apart by its code. */
public class Event {
    public final int code;

    public Event(int code) {
        this.code = code;
    }
}
