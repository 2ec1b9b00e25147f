/*
 * Bundles many unrelated interface implementations into one open class whose integer mode changes
 * a few of them. Mode 1 silences install-result logging, mode 9 switches the clock to elapsed
 * realtime, and mode 19 makes the track-output methods reject calls. Most callbacks are no-ops or
 * return fixed values. Others build pipe pairs on adjacent ports, walk a socket's class hierarchy,
 * set a time offset once under two locks, or assemble per-priority job settings. The companion
 * object holds stateless helpers for encoding protocol names, choosing load-retry delays and
 * fallback policies, and building a straight-line Path.
 */
package app.core

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.os.SystemClock
import android.util.Log
import buffer.ProtocolBuffer
import chunk.ChunkIterator
import datasource.ChannelOpenException
import datasource.HttpStatusException
import datasource.NonRetryableException
import datasource.SourceReadException
import db.DatabaseConfiguration
import db.DatabaseHelper
import db.DatabaseHelperFactory
import dbimpl.FrameworkDatabaseHelper
import events.RegionListener
import extract.DefaultTrackSink
import extract.SeekIndex
import extract.TimestampConverter
import extract.TrackOutputSink
import extract.TrackSink
import failure.FailureHandler
import failure.ThrowableWrapper
import http.Protocol
import inject.InstanceProvider
import loading.LoadErrorThrower
import loading.Loadable
import loading.RetryContext
import loading.RetryPolicy
import loading.UnexpectedLoadException
import media.MediaParseException
import platform.OpenSslSocketAdapter
import platform.PipeFactory
import platform.SocketAdapter
import platform.SocketAdapterFactory
import playback.PlaybackStateListener
import priority.JobPriority
import profile.InstallResultCallback
import scheduling.JobConfig
import scheduling.JobConfigProvider
import scheduling.JobFlag
import timesync.TimeSyncClient
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import javax.net.ssl.SSLSocket
import kotlin.math.min

/** Implements several small callbacks; [mode] selects the behavior where they differ. */
open class SdkBridge(val mode: Int) : PipePairFactory, InstallResultCallback, InstanceProvider, ChunkIterator,
	RegionListener, Loadable, DatabaseHelperFactory, LoadErrorThrower, PlaybackStateListener,
	TimestampConverter, TrackOutputSink, FailureHandler, SocketAdapterFactory {

	/**
	 * Command 7 maps to 6; every other id, including negatives, maps to 3.
	 */
	open fun mapPriority(commandId: Int): Int {
		return if (commandId == 7) {
			6
		} else {
			3
		}
	}

	private fun clearState() {}

	private fun onDiagnostic(code: Int, data: Serializable?) {}

	private fun onSeekIndexIgnored(seekIndex: SeekIndex) {}

	@Throws(PackageManager.NameNotFoundException::class)
	open fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
		// Throws NameNotFoundException when the package is not installed.
		return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
	}

	override fun logInstallResult(code: Int, value: Serializable?) {
		if (mode != 1) {
			val message = when (code) {
				1 -> "RESULT_INSTALL_SUCCESS"
				2 -> "RESULT_ALREADY_INSTALLED"
				3 -> "RESULT_UNSUPPORTED_ART_VERSION"
				4 -> "RESULT_NOT_WRITABLE"
				5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
				6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
				7 -> "RESULT_IO_EXCEPTION"
				8 -> "RESULT_PARSE_EXCEPTION"
				10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
				11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
				else -> ""
			}
			// Only codes 6, 7 and 8 produce log output; code 9 and unknown codes map to an empty
			// message.
			if (code == 6 || code == 7 || code == 8) {
				// For these codes, callers must pass a Throwable or null as value, or the cast
				// fails.
				Log.e("ProfileInstaller", message, value as Throwable?)
			}
		}
	}

	override fun onPlaybackState(isPlaying: Boolean, playbackState: Int, contentPosition: Int, reason: Int) {}

	override fun cancelLoad() {}

	override fun onRegionChanged(left: Int, top: Int, right: Int, bottom: Int) {}

	override fun isConscryptSocket(socket: SSLSocket): Boolean {
		// The prefix match is case-sensitive, and any class in that package or its subpackages
		// counts.
		return socket.javaClass.name.startsWith(
			"com.google.android.gms.org.conscrypt.",
			false
		)
	}

	@Throws(ChannelOpenException::class)
	override fun createPipePair(trackId: Int): PipePair {
		val first = PipeEnd()
		val second = PipeEnd()

		var firstIsEven = false

		try {
			// Port 0 asks for any free port; the second end is then opened on the neighbouring
			// port so the two form an even/odd pair.
			val spec = PipeFactory.incomingSpec(0)

			first.source.open(spec)

			// The channel on the even port is returned; the other one becomes its peer.
			val port = first.getLocalPort()
			if (port % 2 == 0) {
				firstIsEven = true
			}

			// If the first end got port 5001, the peer opens on 5000 and is returned with the
			// first end as its peer; if it got 5000, the peer opens on 5001 and the first end is
			// returned.
			val peerSpec = PipeFactory.incomingSpec(if (firstIsEven) port + 1 else port - 1)

			second.source.open(peerSpec)

			if (firstIsEven) {
				first.peer = second

				return first
			} else {
				second.peer = first

				return second
			}
		} catch (e: IOException) {
			// Both ends go through closeQuietly whichever open failed, and the original
			// IOException is rethrown.
			PipeFactory.closeQuietly(first)
			PipeFactory.closeQuietly(second)

			throw e
		}
	}

	override fun endTracks() {
		// In mode 19 the call is rejected; in every other mode it does nothing.
		if (mode == 19) {
			throw UnsupportedOperationException()
		}
	}

	override fun rethrowUnchecked(e: ThrowableWrapper): Any? {
		throw e
	}

	override fun createAdapter(): PipePairFactory {
		return FallbackPipePairFactory()
	}

	override fun get(): Any {
		// A mode-10 bridge serves as the clock, so its getTimeMillis uses wall-clock time, since
		// only mode 9 uses elapsedRealtime.
		val clock = SdkBridge(10)
		val config = hashMapOf<JobPriority, JobConfig>()

		config[JobPriority.DEFAULT] = JobConfig(
			30000L,
			86400000L,
			Collections.emptySet()
		)
		config[JobPriority.HIGHEST] = JobConfig(
			1000L,
			86400000L,
			Collections.emptySet()
		)
		config[JobPriority.VERY_LOW] = JobConfig(
			86400000L,
			86400000L,
			Collections.unmodifiableSet(
				HashSet(
					listOf(JobFlag.DEVICE_IDLE)
				)
			)
		)

		// The check compares counts, so if JobPriority gains constants beyond the three configured
		// above, this throws IllegalStateException.
		if (config.keys.size < JobPriority.values().size) {
			throw IllegalStateException("Not all priorities have been configured")
		}

		return JobConfigProvider(clock, config)
	}

	override fun getChunkEndTimeUs(): Long {
		// There is never a current chunk: next() always returns false and both time getters throw.
		throw NoSuchElementException()
	}

	override fun getChunkStartTimeUs(): Long {
		throw NoSuchElementException()
	}

	@Throws(NoSuchMethodException::class)
	override fun wrapSocket(sslSocket: SSLSocket): SocketAdapter {
		val socketClass: Class<*> = sslSocket.javaClass
		var clazz: Class<*> = socketClass

		// Walks up from the socket's own class. If no ancestor is named OpenSSLSocketImpl,
		// superclass becomes null past Object and an AssertionError naming the original class is
		// raised.
		while (clazz.simpleName != "OpenSSLSocketImpl") {
			clazz = clazz.superclass
				?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
		}

		return OpenSslSocketAdapter(clazz)
	}

	override fun onTrackChanged(track: SeekIndex) {
		if (mode == 19) {
			throw UnsupportedOperationException()
		}
	}

	override fun createHelper(configuration: DatabaseConfiguration): DatabaseHelper {
		// Passes the configuration's fields straight through, in this order.
		return FrameworkDatabaseHelper(
			configuration.context,
			configuration.name,
			configuration.callback,
			configuration.useNoBackupDirectory,
			configuration.allowDataLossOnRecovery
		)
	}

	override fun load() {
		// The outer loader lock lets only one thread query the offset. A second caller waits on it
		// and then returns early once the flag is set.
		synchronized(TimeSyncClient.loaderLock) {
			val valueLock = TimeSyncClient.valueLock
			synchronized(valueLock) {
				if (TimeSyncClient.isInitialized) {
					return
				}
			}
			// The query runs outside the value lock, so code holding only that lock is not blocked
			// while it runs.
			val offset = TimeSyncClient.queryTimeOffsetMs()
			synchronized(valueLock) {
				// The offset and the flag are set together under the value lock, so a reader that
				// sees the flag also sees the offset.
				TimeSyncClient.timeOffsetMs = offset
				TimeSyncClient.isInitialized = true
			}
		}
	}

	override fun maybeThrowError() {}

	override fun next(): Boolean {
		return false
	}

	open fun getTimeMillis(): Long {
		// Mode 9 uses time since boot, which is unaffected by wall-clock changes; every other mode
		// uses wall-clock time.
		return if (mode == 9) {
			SystemClock.elapsedRealtime()
		} else {
			System.currentTimeMillis()
		}
	}

	override fun timeUsToTargetTime(timeUs: Long): Long {
		// Identity mapping: the input time is returned unchanged.
		return timeUs
	}

	override fun track(id: Int, type: Int): TrackSink {
		if (mode == 19) {
			throw UnsupportedOperationException()
		}
		// A fresh sink is returned for each call, whatever the id and type.
		return DefaultTrackSink()
	}

	companion object {
		@JvmStatic
		fun protocolNames(
			protocols: List<Protocol>
		): ArrayList<String> {
			val kept: MutableList<Protocol> = ArrayList()

			for (protocol in protocols) {
				// HTTP_1_0 is dropped and the order of the rest is kept; for [HTTP_1_0, HTTP_2]
				// the result holds only HTTP_2's value.
				if (protocol != Protocol.HTTP_1_0) {
					kept.add(protocol)
				}
			}

			val names = ArrayList<String>(kept.size)

			for (protocol in kept) {
				names.add(protocol.value)
			}

			return names
		}

		@JvmStatic
		@Throws(EOFException::class)
		fun encodeProtocols(protocols: List<Protocol>): ByteArray {
			val encoded = ProtocolBuffer()

			for (name in protocolNames(protocols)) {
				// Each name is written as a one-byte length followed by its UTF-8 bytes; the
				// length is the character count, which equals the byte count for ASCII names.
				encoded.writeByte(name.length)
				encoded.writeUtf8(name)
			}

			// Reads back every buffered byte into a new array.
			return encoded.readByteArray(encoded.size)
		}

		@JvmStatic
		fun getRetryDelayMs(
			loadErrorInfo: LoadErrorInfo
		): Long {
			// The stored exception must be an IOException or null, or this cast throws.
			var exception: Throwable? = loadErrorInfo.exception as IOException?

			// Errors anywhere in the cause chain that are not worth retrying yield an unset time.
			while (exception != null) {
				when (exception) {
					is MediaParseException,
					is FileNotFoundException,
					is NonRetryableException,
					is UnexpectedLoadException -> {
						// Returns Long.MIN_VALUE + 1 as soon as any link in the chain matches.
						return -9223372036854775807L
					}
					is SourceReadException -> {
						// Only reason 2008 stops the walk here; other reasons move on to the
						// cause.
						if (exception.reason == 2008) {
							return -9223372036854775807L
						}
					}
				}
				exception = exception.cause
			}

			// The delay grows by 1000 per error after the first and is capped at 5000: errorCount
			// 1 gives 0, 3 gives 2000 and 7 gives 5000, while errorCount 0 would give -1000.
			return min(
				(loadErrorInfo.errorCount - 1) * 1000, 5000
			).toLong()
		}

		@JvmStatic
		fun getRetryPolicy(fallbackOptions: RetryContext, loadErrorInfo: LoadErrorInfo): RetryPolicy? {
			val cause = loadErrorInfo.exception as IOException?

			return if ((cause is HttpStatusException) && (cause.responseCode == 403 || cause.responseCode == 404
						|| cause.responseCode == 410 || cause.responseCode == 416
						|| cause.responseCode == 500 || cause.responseCode == 503)
			) {
				// Fallback type 1 is tried before type 2. For example, a 404 with only type 2
				// available gives RetryPolicy(2, 60000). Null is returned when neither is
				// available or the status is not one of the listed codes.
				if (fallbackOptions.isFallbackAvailable(1)) {
					RetryPolicy(
						1,
						5 * 60 * 1000L
					)
				} else if (fallbackOptions.isFallbackAvailable(2)) {
					RetryPolicy(
						2,
						60 * 1000L
					)
				} else null
			} else null
		}

		@JvmStatic
		fun createLinePath(
			startX: Float, startY: Float,
			endX: Float, endY: Float
		): Path {
			val path = Path()

			// The path is a single open segment from start to end, with no close() call.
			path.moveTo(startX, startY)
			path.lineTo(endX, endY)

			return path
		}
	}
}
