/*
 * Registers one encoder for both the rollout entry interface and its implementation class, so
 * either type is encoded the same way. The encoder writes five named fields from the entry into an
 * encoding context.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoderConfig implements EncoderSetup {
	/**
	 * Singleton: the private constructor leaves INSTANCE as the only config object.
	 */
	public static final EncoderSetup INSTANCE = new RolloutAssignmentEncoderConfig();

	private RolloutAssignmentEncoderConfig() {}

	@Override
	public void configure(EncoderRegistry registry) {
		registry.registerEncoder(RolloutEntry.class, RolloutAssignmentEncoder.INSTANCE);
		registry.registerEncoder(RolloutEntryImpl.class, RolloutAssignmentEncoder.INSTANCE);
	}

	public static final class RolloutAssignmentEncoder implements ValueEncoder {
		public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
		/**
		 * These FieldKey names are the field names in the encoded output, so renaming one changes
		 * the encoded form.
		 */
		public static final FieldKey rolloutIdDescriptor = FieldKey.of("rolloutId");
		public static final FieldKey parameterKeyDescriptor = FieldKey.of("parameterKey");
		public static final FieldKey parameterValueDescriptor = FieldKey.of("parameterValue");
		public static final FieldKey variantIdDescriptor = FieldKey.of("variantId");
		public static final FieldKey templateVersionDescriptor = FieldKey.of("templateVersion");

		private RolloutAssignmentEncoder() {}

		@Override
		public void encode(Object assignment, Object objectEncoderContext) throws IOException {
			// The generic entry point casts and delegates; an object that isn't a RolloutEntry, or
			// a context that isn't an EncodingContext, throws ClassCastException.
			encode(((RolloutEntry) assignment), (EncodingContext) objectEncoderContext);
		}

		public void encode(RolloutEntry assignment, EncodingContext objectEncoderContext) throws IOException {
			objectEncoderContext.addField(rolloutIdDescriptor, assignment.getRolloutId());
			objectEncoderContext.addField(parameterKeyDescriptor, assignment.getParameterKey());
			objectEncoderContext.addField(parameterValueDescriptor, assignment.getParameterValue());
			objectEncoderContext.addField(variantIdDescriptor, assignment.getVariantId());
			// templateVersion goes through addNumberField, unlike the four addField calls above.
			objectEncoderContext.addNumberField(templateVersionDescriptor, assignment.getTemplateVersion());
		}
	}
}
