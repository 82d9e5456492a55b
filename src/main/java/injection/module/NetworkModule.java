package injection.module;

/** Accepted by the component's builder; provides nothing to it. */
public class NetworkModule {
}
