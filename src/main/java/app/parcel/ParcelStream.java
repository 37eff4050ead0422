package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import c.e.ArrayMap;
import app.parcel.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelStream extends VersionedParcel {
	public final Parcel parcel;

	public final int startPosition, endPosition;

	public final String indent;
	/**
	 * parcel中的位置(parcelSize,key,subStreamValue,parcelSize,key,subStreamValue ...)
	 */
	public final SparseIntArray positions = new SparseIntArray();
	public       int            pendingPosition = -1;
	public       int            readPosition    = 0;
	public       int            lastKey         = -1;

	public ParcelStream(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
	}

	public ParcelStream(
		Parcel parcel, int startPosition, int endPosition, String indent,
		ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes
	) {
		super(writeMethods, readMethods, classes);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.readPosition = startPosition;
		this.indent = indent;
	}

	// Writes the size of the entry that is still open into its header.
	@Override
	public void a() {
		if (this.pendingPosition >= 0) {
			int startPosition = this.positions.get(this.pendingPosition);
			int size = this.parcel.dataPosition();

			this.parcel.setDataPosition(startPosition);
			this.parcel.writeInt(size - startPosition);
			this.parcel.setDataPosition(size);
		}
	}

	// Closes the open entry and starts a new one: a size placeholder followed by the key.
	@Override
	public void p(int key) {
		this.a();

		this.pendingPosition = key;
		this.positions.put(key, this.parcel.dataPosition());
		this.parcel.writeInt(0);
		this.parcel.writeInt(key);
	}

	// Creates a nested stream that starts at the current position of the parcel.
	@Override
	public VersionedParcel b() {
		return new ParcelStream(
			this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? endPosition : this.readPosition,
			this.indent + "  ", this.a, this.b, this.c
		);
	}

	@Override
	public boolean f() {
		return this.parcel.readInt() != 0;
	}

	@Override
	public byte[] g() {
		int length = this.parcel.readInt();

		if (length < 0) {
			return null;
		} else {
			byte[] buf = new byte[length];

			parcel.readByteArray(buf);

			return buf;
		}
	}

	@Override
	public CharSequence h() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
	}

	@Override
	public int j() {
		return this.parcel.readInt();
	}

	@Override
	public <T extends Parcelable> T l() {
		return this.parcel.readParcelable(ParcelStream.class.getClassLoader());
	}

	@Override
	public String n() {
		return this.parcel.readString();
	}

	// Skips forward to the entry with the given key; entries are ordered by their keys compared as strings.
	@Override
	public boolean i(int key) {
		for (; this.readPosition < this.endPosition; ) {
			if (this.lastKey == key) {
				return true;
			} else if (String.valueOf(this.lastKey).compareTo(String.valueOf(key)) > 0) {
				return false;
			}

			this.parcel.setDataPosition(this.readPosition);

			int size = this.parcel.readInt();
			this.lastKey = this.parcel.readInt();
			this.readPosition += size;
		}

		return this.lastKey == key;
	}

	@Override
	public void q(boolean value) {
		this.parcel.writeInt(value ? 1 : 0);
	}

	@Override
	public void r(byte[] value) {
		if (value != null) {
			this.parcel.writeInt(value.length);
			this.parcel.writeByteArray(value);
		} else {
			this.parcel.writeInt(-1);
		}
	}

	@Override
	public void s(CharSequence value) {
		TextUtils.writeToParcel(value, parcel, 0);
	}

	@Override
	public void t(int value) {
		this.parcel.writeInt(value);
	}

	@Override
	public void u(Parcelable parcelable) {
		this.parcel.writeParcelable(parcelable, 0);
	}

	@Override
	public void v(String value) {
		this.parcel.writeString(value);
	}
}
