package unnamed;

// worm type (typeByte 4): attracted by a flower, eaten by birds; listed like a decoration
public final class WormInfo extends ToyInfo {
}
