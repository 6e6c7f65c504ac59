/*
 * Immutable value type that pairs a network type with a mobile subtype, plus a mutable Builder
 * that collects both and creates it. equals, hashCode and toString are based on the two values,
 * and either value may be null.
 */
package unnamed;

public final class NetworkConnectionInfoImpl extends ConnectionInfo {

	public final NetworkType networkType;
	public final MobileSubtype mobileSubtype;

	public NetworkConnectionInfoImpl(NetworkType networkType, MobileSubtype mobileSubtype) {
		this.networkType = networkType;
		this.mobileSubtype = mobileSubtype;
	}

	@Override
	public NetworkType networkType() {
		return networkType;
	}

	@Override
	public MobileSubtype mobileSubtype() {
		return mobileSubtype;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		// Any ConnectionInfo is accepted, not just this class, and is compared through its
		// accessors, so another implementation holding equal values compares equal.
		if (object instanceof ConnectionInfo) {
			ConnectionInfo that = (ConnectionInfo) object;
			return (networkType == null ? that.networkType() == null : networkType.equals(that.networkType()))
				   && (mobileSubtype == null ? that.mobileSubtype() == null : mobileSubtype.equals(that.mobileSubtype()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each field's hash is mixed in after multiplying by the prime 1000003, and a null field
		// contributes 0. With both fields null the result is 1000003 times 1000003, which
		// overflows int and wraps.
		int h = 1;
		h *= 1000003;
		h ^= (networkType == null) ? 0 : networkType.hashCode();
		h *= 1000003;
		h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "NetworkConnectionInfo{"
			   + "networkType=" + networkType
			   + ", "
			   + "mobileSubtype=" + mobileSubtype
			   + "}";
	}

	public static final class Builder extends ConnectionInfo.Builder {
		public NetworkType networkType;
		public MobileSubtype mobileSubtype;

		@Override
		public ConnectionInfo build() {
			// build doesn't check for unset fields, so either may still be null in the result.
			return new NetworkConnectionInfoImpl(networkType, mobileSubtype);
		}

		@Override
		public ConnectionInfo.Builder setMobileSubtype(MobileSubtype mobileSubtype) {
			this.mobileSubtype = mobileSubtype;
			return this;
		}

		@Override
		public ConnectionInfo.Builder setNetworkType(NetworkType networkType) {
			this.networkType = networkType;
			return this;
		}
	}

}
