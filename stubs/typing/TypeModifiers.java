// Stand-in for the schema descriptors' non-null type modifier, which the selection classes call
// on the schema.* descriptors: the non-null form of a type.
package typing;

public final class TypeModifiers {
    private TypeModifiers() {
    }

    public static NonNull nonNull(Object type) {
        return new NonNull(type);
    }

    /** A type marked non-null. */
    public static final class NonNull {
        public final Object ofType;

        NonNull(Object ofType) {
            this.ofType = ofType;
        }
    }
}
