/*
 * Represents a status value that is either present with a payload or absent for one of three
 * reasons: invalid, service not signed, or not present. Callers build instances through the four
 * static factories and read them by passing a StatusAvailabilityEnumeration to enumerate. That
 * call runs the one callback matching the concrete state and returns its result, so every caller
 * supplies handling for all four cases. getAvailability maps each state to its matching
 * Availability constant.
 */
package com.ixtatia.mm.android.status;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability;

public abstract class StatusAvailability<T> {
	public abstract Availability getAvailability();
	/**
	 * Works as visitor-style dispatch in which the caller chooses the result type U, for example a
	 * Status or a label string.
	 */
	public abstract <U> U enumerate(StatusAvailabilityEnumeration<U, T> enumeration);

	public static <T> StatusAvailability<T> valid(T value) {
		return new Valid<>(value);
	}

	public static <T> StatusAvailability<T> invalid() {
		return new Invalid<>();
	}

	public static <T> StatusAvailability<T> notSigned() {
		return new NotSigned<>();
	}

	public static <T> StatusAvailability<T> notPresent() {
		return new NotPresent<>();
	}

	private static class Valid<T> extends StatusAvailability<T> {
		/**
		 * Only this state carries data, and equals and hashCode delegate to it, so two Valid
		 * instances holding equal values are equal.
		 */
		@NonNull
		private T value;

		public Valid(@NonNull T value) {
			this.value = value;
		}

		@Override
		public <U> U enumerate(StatusAvailabilityEnumeration<U, T> statusAvailabilityEnumeration) {
			return statusAvailabilityEnumeration.valid(this.value);
		}

		@Override
		public Availability getAvailability() {
			return Availability.VALID;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Valid<?> valid = (Valid<?>) o;

			return value.equals(valid.value);
		}

		@Override
		public int hashCode() {
			return value.hashCode();
		}

		@Override
		public String toString() {
			return "Valid{" +
					"value=" + value +
					'}';
		}
	}

	private static class Invalid<T> extends StatusAvailability<T> {
		@Override
		public <U> U enumerate(StatusAvailabilityEnumeration<U, T> statusAvailabilityEnumeration) {
			return statusAvailabilityEnumeration.invalid();
		}

		@Override
		public Availability getAvailability() {
			return Availability.INVALID;
		}

		@Override
		public boolean equals(Object o) {
			// Two instances of the same empty state always compare equal, since they share one
			// availability constant. Any other class, including a subclass, compares unequal
			// because the class check is exact.
			return (this == o) ? true : (o == null || !Invalid.class.equals(o.getClass())) ? false : getAvailability().equals(((Invalid) o).getAvailability());
		}

		@Override
		public int hashCode() {
			return getAvailability().hashCode();
		}
	}

	private static class NotSigned<T> extends StatusAvailability<T> {
		@Override
		public <U> U enumerate(StatusAvailabilityEnumeration<U, T> statusAvailabilityEnumeration) {
			return statusAvailabilityEnumeration.notSigned();
		}

		@Override
		public Availability getAvailability() {
			return Availability.SERVICE_NOT_SIGNED;
		}

		@Override
		public boolean equals(Object o) {
			return (this == o) ? true : (o == null || !NotSigned.class.equals(o.getClass())) ? false : getAvailability().equals(((NotSigned) o).getAvailability());
		}

		@Override
		public int hashCode() {
			return getAvailability().hashCode();
		}
	}

	private static class NotPresent<T> extends StatusAvailability<T> {
		@Override
		public <U> U enumerate(StatusAvailabilityEnumeration<U, T> statusAvailabilityEnumeration) {
			return statusAvailabilityEnumeration.notPresent();
		}

		@Override
		public Availability getAvailability() {
			return Availability.NOT_PRESENT;
		}

		@Override
		public boolean equals(Object o) {
			return (this == o) ? true : (o == null || !NotPresent.class.equals(o.getClass())) ? false : getAvailability().equals(((NotPresent) o).getAvailability());
		}

		@Override
		public int hashCode() {
			return getAvailability().hashCode();
		}
	}

	/**
	 * The callback set for enumerate: valid receives the payload, and the other three take no
	 * arguments.
	 */
	public interface StatusAvailabilityEnumeration<U, T> {
		U valid(@NonNull T value);
		U invalid();
		U notSigned();
		U notPresent();
	}
}
