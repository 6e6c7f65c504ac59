/*
 * Immutable value implementation of ClientInfo holding a client type and Android client info,
 * either of which may be null. The nested builder collects the two values through chained setters,
 * and build() copies them into a new instance. Equality, hashing and the string form all use
 * exactly these two fields.
 */
package unnamed;

public final class ClientInfoValue extends ClientInfo {
   public final ClientType clientType;
   public final AndroidClientInfo androidClientInfo;

   @Override
   public AndroidClientInfo getAndroidClientInfo() {
      return this.androidClientInfo;
   }

   @Override
   public ClientType getClientType() {
      return this.clientType;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         // Any ClientInfo can compare equal, not only this class, since the other side is read
         // through its getters; a null field matches only null.
         if (o instanceof ClientInfo) {
            ClientInfo other = (ClientInfo)o;
            if ((this.clientType == null ? other.getClientType() == null : this.clientType.equals(other.getClientType())) && (this.androidClientInfo == null ? other.getAndroidClientInfo() == null : this.androidClientInfo.equals(other.getAndroidClientInfo()))) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Mixes each field's hash with the multiplier 1000003, using 0 for null, so equal instances
      // hash alike.
      int h = 1;
      h *= 1000003;
      h ^= this.clientType == null ? 0 : this.clientType.hashCode();
      h *= 1000003;
      h ^= this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode();
      return h;
   }

   @Override
   public String toString() {
      return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
   }

   public ClientInfoValue(ClientType clientType, AndroidClientInfo androidClientInfo) {
      this.clientType = clientType;
      this.androidClientInfo = androidClientInfo;
   }

   public static final class ClientInfoValueBuilder extends ClientInfoBuilder {
      public ClientType clientType;
      public AndroidClientInfo androidClientInfo;

      @Override
      public ClientInfo build() {
         return new ClientInfoValue(this.clientType, this.androidClientInfo);
      }

      @Override
      public ClientInfoBuilder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
         this.androidClientInfo = androidClientInfo;
         return this;
      }

      @Override
      public ClientInfoBuilder setClientType(ClientType clientType) {
         this.clientType = clientType;
         return this;
      }
   }
}
