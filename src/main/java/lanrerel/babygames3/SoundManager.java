/*
 * Keeps one SoundPool and two slot-keyed maps, all made by initSounds, which must run before any
 * other method. playSound records the stream it starts so that stopSound can end it, and cleanup
 * releases the pool.
 */
package lanrerel.babygames3;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short raw sounds through a SoundPool. Callers give each sound a slot number with addSound
 * and then play or stop it by that number.
 */
public class SoundManager {

	private SoundPool mSoundPool;
	private Context mContext;
	/** Sound id that the pool gave each slot's resource. */
	private SparseIntArray mSoundIds;
	/** Stream of each slot's last playback; the pool stops streams, not sounds. */
	private SparseIntArray mStreamIds;

	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundIds = new SparseIntArray();
		mStreamIds = new SparseIntArray();
	}

	public void addSound(int index, int soundId) {
		mSoundIds.put(index, mSoundPool.load(mContext, soundId, 1));
	}

	public void playSound(int index) {
		// A slot never given to addSound reads as sound id 0, and SoundPool.play returns stream 0
		// when it fails; stopSound takes a stored 0 as nothing to stop.
		mStreamIds.put(index, mSoundPool.play(mSoundIds.get(index), 1f, 1f, 1, 0, 1f));
	}

	public void stopSound(int index) {
		int streamId = mStreamIds.get(index);
		if (streamId != 0) {
			mSoundPool.stop(streamId);
			mStreamIds.delete(index);
		}
	}

	public void cleanup() {
		mSoundPool.release();
		mSoundIds.clear();
		mStreamIds.clear();
	}
}
