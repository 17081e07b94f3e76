package androidx.lifecycle;

/**
 * MutableLiveData under its shrunk name: e observes for an owner, f observes forever, j removes an
 * observer, i (also setState) posts a value from any thread, d reads it.
 */
public class c0_2<T> extends MutableLiveData<T> {

    public c0_2() {
        super();
    }

    public c0_2(T value) {
        super(value);
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public final void j(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public final void i(T value) {
        postValue(value);
    }

    public final void setState(T value) {
        postValue(value);
    }

    public final T d() {
        return getValue();
    }
}
