// Stand-in for one metadata row of an event.
package eventstore;

public final class MetadataRow {
    public final String name;
    public final String value;

    public MetadataRow(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetadataRow && ((MetadataRow) other).name.equals(name) && ((MetadataRow) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }
}
