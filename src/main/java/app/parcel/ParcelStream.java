/*
 * Adapts an Android Parcel to the androidx VersionedParcel field protocol. On write,
 * setOutputField opens each field as an entry headed by a size int and the key, and closeField
 * later goes back to fill in that size, using the offsets kept in positions. On read, readField
 * walks those headers from readPosition, and createSubParcel bounds a nested stream to the entry
 * being read. Value reads and writes pass straight to the parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelStream extends VersionedParcel {
	public final Parcel parcel;

	/**
	 * Bounds of this stream's region of the parcel; endPosition is exclusive and stops the
	 * readField scan.
	 */
	public final int startPosition, endPosition;

	public final String indent;
	/**
	 * parcel中的位置(parcelSize,key,subStreamValue,parcelSize,key,subStreamValue ...)
	 */
	public final SparseIntArray positions = new SparseIntArray();
	/**
	 * Holds the key, not an offset, of the entry whose size is still unwritten; -1 until the first
	 * setOutputField.
	 */
	public       int            pendingPosition = -1;
	/**
	 * Offset of the next header readField will read; starts at startPosition.
	 */
	public       int            readPosition    = 0;
	/**
	 * Key from the last header read; as a string "-1" sorts before any non-negative key because
	 * '-' precedes '0', so the first readField call never stops early.
	 */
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
	public void closeField() {
		if (this.pendingPosition >= 0) {
			int startPosition = this.positions.get(this.pendingPosition);
			int size = this.parcel.dataPosition();

			this.parcel.setDataPosition(startPosition);
			// The size counts from the header start, so it includes both header ints; a header at
			// 100 and a value ending at 120 store 20, which readField adds to reach the next
			// header.
			this.parcel.writeInt(size - startPosition);
			this.parcel.setDataPosition(size);
		}
	}

	// Closes the open entry and starts a new one: a size placeholder followed by the key.
	@Override
	public void setOutputField(int key) {
		this.closeField();

		this.pendingPosition = key;
		this.positions.put(key, this.parcel.dataPosition());
		// Placeholder that the next closeField overwrites with the entry's size.
		this.parcel.writeInt(0);
		this.parcel.writeInt(key);
	}

	// Creates a nested stream that starts at the current position of the parcel.
	@Override
	public VersionedParcel createSubParcel() {
		// The child ends at the parent's readPosition, which after a readField call is the end of
		// the matched entry; if the parent has read no header yet, readPosition still equals
		// startPosition and the child takes the parent's end instead. The child shares the
		// parent's caches.
		return new ParcelStream(
			this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? endPosition : this.readPosition,
			this.indent + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache
		);
	}

	@Override
	public boolean readBoolean() {
		return this.parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		// -1 from writeByteArray(null) gives null; otherwise the buffer is sized from this prefix
		// to match the array stored after it.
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
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
	}

	@Override
	public int readInt() {
		return this.parcel.readInt();
	}

	@Override
	public <T extends Parcelable> T readParcelable() {
		return this.parcel.readParcelable(ParcelStream.class.getClassLoader());
	}

	@Override
	public String readString() {
		return this.parcel.readString();
	}

	// Skips forward to the entry with the given key; entries are ordered by their keys compared as strings.
	@Override
	public boolean readField(int key) {
		// Each pass reads one header and leaves the parcel just after the key, where the value
		// reads continue. Example with entries 12 then 5: looking for 5, "12" sorts before "5", so
		// 5 is read and matches; looking for 3, "5" sorts after "3" and the result is false.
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

		// Reached when the scan hits endPosition, including right after the last header, so a
		// match on the final entry is decided here.
		return this.lastKey == key;
	}

	@Override
	public void writeBoolean(boolean value) {
		this.parcel.writeInt(value ? 1 : 0);
	}

	@Override
	public void writeByteArray(byte[] value) {
		if (value != null) {
			// This extra prefix is what readByteArray reads to size its buffer or to detect null.
			this.parcel.writeInt(value.length);
			this.parcel.writeByteArray(value);
		} else {
			this.parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence value) {
		TextUtils.writeToParcel(value, parcel, 0);
	}

	@Override
	public void writeInt(int value) {
		this.parcel.writeInt(value);
	}

	@Override
	public void writeParcelable(Parcelable parcelable) {
		this.parcel.writeParcelable(parcelable, 0);
	}

	@Override
	public void writeString(String value) {
		this.parcel.writeString(value);
	}

	// The remaining fields of VersionedParcel go straight to the parcel.
	@Override
	public void writeByteArray(byte[] value, int offset, int length) {
		this.parcel.writeInt(length);
		this.parcel.writeByteArray(value, offset, length);
	}

	@Override
	public void writeLong(long value) {
		this.parcel.writeLong(value);
	}

	@Override
	public void writeFloat(float value) {
		this.parcel.writeFloat(value);
	}

	@Override
	public void writeDouble(double value) {
		this.parcel.writeDouble(value);
	}

	@Override
	public void writeStrongBinder(IBinder value) {
		this.parcel.writeStrongBinder(value);
	}

	@Override
	public void writeStrongInterface(IInterface value) {
		this.parcel.writeStrongInterface(value);
	}

	@Override
	public void writeBundle(Bundle value) {
		this.parcel.writeBundle(value);
	}

	@Override
	public long readLong() {
		return this.parcel.readLong();
	}

	@Override
	public float readFloat() {
		return this.parcel.readFloat();
	}

	@Override
	public double readDouble() {
		return this.parcel.readDouble();
	}

	@Override
	public IBinder readStrongBinder() {
		return this.parcel.readStrongBinder();
	}

	@Override
	public Bundle readBundle() {
		return this.parcel.readBundle(ParcelStream.class.getClassLoader());
	}
}
