/*
 * An IPv4 network held as a 32-bit value in a long, together with a prefix length. The
 * constructors clear the host bits, and contains, split and getAddress all work on that masked
 * start value.
 */
package ip;

public class IpNetwork {
    public final long start;
    public final int prefix;
    public final int family;

    /** The IPv4 network of address with prefix bits; family is the kind of address the callers pass (1, IPv4). */
    public IpNetwork(String address, int prefix, int family) {
        this(parse(address), prefix, family);
    }

    public IpNetwork(long address, int prefix, int family) {
        if (prefix < 0 || prefix > 32) {
            throw new IllegalArgumentException("Bad prefix: " + prefix);
        }
        this.start = address & mask(prefix);
        this.prefix = prefix;
        this.family = family;
    }

    public static long parse(String address) {
        // Limit -1 keeps trailing empty parts, so "1.2.3.4." yields five parts and is rejected
        // rather than read as 1.2.3.4.
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + address);
        }
        long value = 0;
        for (String part : parts) {
            int octet;
            try {
                octet = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not an IPv4 address: " + address);
            }
            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + address);
            }
            value = (value << 8) | octet;
        }
        return value;
    }

    public static long mask(int prefix) {
        // mask(24) is 0xFFFFFF00. For prefix 0, the 32-bit shift leaves only high bits, which the
        // AND clears, giving 0.
        return (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
    }

    public boolean contains(IpNetwork other) {
        return prefix <= other.prefix && start == (other.start & mask(prefix));
    }

    /** The two halves of this network, one bit longer. */
    public IpNetwork[] split() {
        // For a /24, half is 128, giving .0/25 and .128/25; on a /32 the constructor rejects
        // prefix 33 and throws.
        long half = 1L << (31 - prefix);
        return new IpNetwork[]{new IpNetwork(start, prefix + 1, family), new IpNetwork(start + half, prefix + 1, family)};
    }

    public String getAddress() {
        return ((start >> 24) & 0xFF) + "." + ((start >> 16) & 0xFF) + "." + ((start >> 8) & 0xFF) + "." + (start & 0xFF);
    }
}
