package unnamed;

// fertiliser type (typeByte 5); listed like a decoration
public final class FertilizerInfo extends ToyInfo {
    public byte category;
}
