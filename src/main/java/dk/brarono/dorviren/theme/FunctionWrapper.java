package dk.brarono.dorviren.theme;

final class FunctionWrapper implements com.annimon.stream.function.Function {
    private final kotlin.jvm.functions.Function1 function;

    FunctionWrapper(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    /**
     * Forwards to the wrapped function's invoke and returns its result as is.
     */
    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
