// Stand-in for a schema descriptor that the generated type and selection classes build with no
// arguments (no served class takes that form); nothing reads it at run time.
package schema;

public final class FieldSelection {
}
