/*
 * Turns a network call into the reactive form chosen by flags fixed at construction. adapt builds
 * an AsyncObservable or SyncObservable from the call and may wrap it in ResultObservable or
 * BodyObservable. When a scheduler is set, it wraps that result in m0_2. It then returns the first
 * match among isFlowable, isSingle, isMaybe and isCompletable, or the plain Observable if none is
 * set.
 */
package app.network.rx;

import java.util.Objects;

import reactivex.BackpressureStrategy;
import reactivex.Observable;
import reactivex.Scheduler;

import za.j0_2;
import za.m0_2;
import za.u_2;

import network.retrofit.Call;
import network.retrofit.CallAdapter;

public final class RxCallAdapter<R> implements CallAdapter<R, Object> {public final java.lang.reflect.Type responseType;
  public final Scheduler scheduler;
  public final boolean isAsync;
  public final boolean isResult;
  public final boolean isBody;
  public final boolean isFlowable;
  public final boolean isSingle;
  public final boolean isMaybe;
  public final boolean isCompletable;

  public RxCallAdapter(java.lang.reflect.Type responseType, Scheduler scheduler, boolean isAsync,
      boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe,
      boolean isCompletable) {this.responseType = responseType;
    this.scheduler = scheduler;
    this.isAsync = isAsync;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isFlowable = isFlowable;
    this.isSingle = isSingle;
    this.isMaybe = isMaybe;
    this.isCompletable = isCompletable;
  }

  @Override public java.lang.reflect.Type responseType() {
    return responseType;
  }

  @Override public Object adapt(Call<R> call) {
      Observable observable = isAsync
          ? new AsyncObservable<>(call)
          : new SyncObservable<>(call);
      // isResult takes precedence over isBody. With neither set, the per-call observable passes on
      // unchanged.
      if (isResult) {
          observable = new ResultObservable<>(observable);
      } else if (isBody) {
          observable = new BodyObservable<>(observable);
      }

      // The scheduler wrap is optional and is skipped when no scheduler was given.
      if (scheduler != null) {
          Objects.requireNonNull(scheduler, "scheduler is null");
          observable = new m0_2<>(observable, scheduler);
      }

      // Only the first true flag in this order applies. The Flowable keeps just the latest item
      // when downstream falls behind.
      if (isFlowable) {
          return observable.toFlowable(BackpressureStrategy.LATEST);
      }
      if (isSingle) {
          return observable.u();
      }
      if (isMaybe) {
          return new j0_2<>(observable);
      }
      if (isCompletable) {
          return new u_2<>(observable);
      }
      return observable;
  }
}
