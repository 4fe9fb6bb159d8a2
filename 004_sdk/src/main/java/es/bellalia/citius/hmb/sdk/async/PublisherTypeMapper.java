/*
 * Adapts a Reactive Streams publisher of one element type into a publisher of another. It wraps
 * each subscriber so every onNext value passes through a map function first, while subscription,
 * error and completion signals pass through unchanged.
 */
package es.bellalia.citius.hmb.sdk.async;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PublisherTypeMapper {
private static <ToType, FromType> Subscriber<FromType> mapSubscriber(Subscriber<ToType> subs, MapFunction<FromType, ? extends ToType> mapFn) {
  return new Subscriber<FromType>() {
    @Override
    public void onSubscribe(Subscription subscription) {
      subs.onSubscribe(subscription);
    }

    @Override
    public void onNext(FromType obj) {
      subs.onNext(mapFn.map(obj));
    }

    @Override
    public void onError(Throwable throwable) {
      subs.onError(throwable);
    }

    @Override
    public void onComplete() {
      subs.onComplete();
    }
  };
}
  public interface MapFunction<FromType, ToType>{
    ToType map(FromType object);
  }
  public static <ToType, FromType> Publisher<ToType> from(Publisher<FromType> fromPublisher, MapFunction<FromType, ? extends ToType> mapFn) {
    return new Publisher<ToType>() {
      @Override
      public void subscribe(Subscriber<? super ToType> subscriber) {
        // Each subscribe call builds a fresh wrapper around that subscriber, so subscribers never
        // share a wrapper; only mapFn is common to all.
        fromPublisher.subscribe(mapSubscriber(subscriber, mapFn));
      }
    };
  }


}
