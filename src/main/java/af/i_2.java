package af;

/**
 * Retrofit's Callback under its shrunk name: f gets the failure, g the response.
 */
public interface i_2<T> {

    void f(f_2<T> call, Throwable t);

    void g(f_2<T> call, s0_2<T> response);
}
