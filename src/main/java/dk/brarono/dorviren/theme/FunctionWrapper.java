package dk.brarono.dorviren.theme;

final class FunctionWrapper implements d.a.a.c.a {
    private final kotlin.x.c.l_2 function;

    FunctionWrapper(kotlin.x.c.l_2 function) {
        this.function = function;
    }

    /**
     * Forwards to the wrapped function's r and returns its result as is.
     */
    @Override
    public final Object a(Object obj) {
        return this.function.r(obj);
    }
}
