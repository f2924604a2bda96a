/*
 * Works out an image's orientation or format by asking each parser in the list in turn, and the
 * first answer that is not the "unknown" value wins: -1 for orientation, ImageType.UNKNOWN for
 * type. Each public method handles one kind of source: a file descriptor, an InputStream or a
 * ByteBuffer. It wraps that source in a callback that sets the source back to its start after
 * every parser, even when the parser throws. As a result, each parser reads the header from the
 * same first byte. The two private loops hold the shared first-answer-wins rule.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import stream.RecyclableInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import buffer.ByteBufferUtil;
import pool.ArrayPool;

/**
 * Holds only static helpers and is never meant to be instantiated.
 */
public abstract class ImageHeaderParserUtils {
   public static int getOrientationFromFileDescriptor(
      final List parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool arrayPool
   ) throws IOException {
      return applyOrientationParsers(parsers, new OrientationCallback() {
         @Override
         public int parseOrientation(ImageHeaderParser parser) throws IOException {
            RecyclableInputStream stream = null;
            try {
               // Each parser gets its own FileInputStream, opened after rewindAndGet on the same
               // descriptor. The wrapper is created with arrayPool.
               stream = new RecyclableInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool
               );
               return parser.getOrientation(stream, arrayPool);
            } finally {
               if (stream != null) {
                  // This runs in finally, so the wrapper is released even when getOrientation
                  // throws.
                  stream.release();
               }

               // Calling rewindAndGet again after every parser resets the shared descriptor for
               // the next parser and for the caller.
               rewinder.rewindAndGet();
            }
         }
      });
   }

   public static int getOrientationFromStream(
      final List parsers, InputStream stream, final ArrayPool arrayPool
   ) throws IOException {
      // A null stream returns the "unknown" value without calling any parser.
      if (stream == null) {
         return -1;
      } else {
         InputStream markedStream = stream;
         if (!stream.markSupported()) {
            // Streams that cannot mark are wrapped, which gives the mark and reset below a stream
            // to work on.
            markedStream = new RecyclableInputStream(stream, arrayPool);
         }

         // 5 MiB mark limit so every parser can reset to the start
         markedStream.mark(5242880);
         // The anonymous class needs an effectively final variable, and markedStream is reassigned
         // above, so it is copied here.
         final InputStream resettableStream = markedStream;
         return applyOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.getOrientation(resettableStream, arrayPool);
               } finally {
                  // Resetting in finally returns the stream to the mark even when a parser throws.
                  resettableStream.reset();
               }
            }
         });
      }
   }

   public static int getOrientationFromBuffer(
      final List parsers, final ByteBuffer buffer, final ArrayPool arrayPool
   ) throws IOException {
      if (buffer == null) {
         return -1;
      } else {
         return applyOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.getOrientation(buffer, arrayPool);
               } finally {
                  // Rewinding after every parser lets the next parser read the same bytes from the
                  // start.
                  ByteBufferUtil.rewind(buffer);
               }
            }
         });
      }
   }

   /**
    * Returns the first result that is not -1. If parsers return -1 and then 6, the answer is 6 and
    * later parsers never run. An empty list gives -1, and an IOException from any parser stops the
    * loop.
    */
   private static int applyOrientationParsers(List parsers, ImageHeaderParserUtils.OrientationCallback callback) throws IOException {
      int size = parsers.size();

      for (int i = 0; i < size; i++) {
         int orientation = callback.parseOrientation((ImageHeaderParser)parsers.get(i));
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   public static ImageType getImageTypeFromFileDescriptor(
      final List parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool arrayPool
   ) throws IOException {
      return applyImageTypeParsers(parsers, new ImageTypeCallback() {
         @Override
         public ImageType parseType(ImageHeaderParser parser) throws IOException {
            RecyclableInputStream stream = null;
            try {
               stream = new RecyclableInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool
               );
               // getType takes no pool, but the wrapping stream still uses arrayPool.
               return parser.getType(stream);
            } finally {
               if (stream != null) {
                  stream.release();
               }

               rewinder.rewindAndGet();
            }
         }
      });
   }

   public static ImageType getImageTypeFromStream(
      final List parsers, InputStream stream, final ArrayPool arrayPool
   ) throws IOException {
      // A null stream gives UNKNOWN without calling any parser.
      if (stream == null) {
         return ImageType.UNKNOWN;
      } else {
         InputStream markedStream = stream;
         if (!stream.markSupported()) {
            markedStream = new RecyclableInputStream(stream, arrayPool);
         }

         // 5 MiB mark limit so every parser can reset to the start
         markedStream.mark(5242880);
         final InputStream resettableStream = markedStream;
         return applyImageTypeParsers(parsers, new ImageTypeCallback() {
            @Override
            public ImageType parseType(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.getType(resettableStream);
               } finally {
                  resettableStream.reset();
               }
            }
         });
      }
   }

   /**
    * Unlike the other entry points, this one takes no ArrayPool because nothing here wraps the
    * buffer.
    */
   public static ImageType getImageTypeFromBuffer(final List parsers, final ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageType.UNKNOWN;
      } else {
         return applyImageTypeParsers(parsers, new ImageTypeCallback() {
            @Override
            public ImageType parseType(ImageHeaderParser parser) throws IOException {
               try {
                  return parser.getType(buffer);
               } finally {
                  ByteBufferUtil.rewind(buffer);
               }
            }
         });
      }
   }

   /**
    * Returns the first type that is not UNKNOWN, tried in list order. An empty list gives UNKNOWN.
    */
   private static ImageType applyImageTypeParsers(List parsers, ImageHeaderParserUtils.ImageTypeCallback callback) throws IOException {
      int size = parsers.size();

      for (int i = 0; i < size; i++) {
         ImageType type = callback.parseType((ImageHeaderParser)parsers.get(i));
         if (type != ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageType.UNKNOWN;
   }

   /**
    * Lets one loop serve all three source kinds for type detection.
    */
   private interface ImageTypeCallback {
      ImageType parseType(ImageHeaderParser parser) throws IOException;
   }

   /**
    * Lets one loop serve all three source kinds for orientation.
    */
   private interface OrientationCallback {
      int parseOrientation(ImageHeaderParser parser) throws IOException;
   }
}
