/*
 * Holds one process-wide PublishSubject and pushes each sent object to it; subscribers get only
 * events sent after they subscribe.
 */
package com.mivavik.questionManage.utils.rxBus;

import io.reactivex.subjects.PublishSubject;

/** The app-wide event bus. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus defaultInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }
}
