/*
 * Models a tree of boxes keyed by a packed four-character type code. A container box keeps child
 * containers and leaf boxes in two separate insertion-ordered lists, and a leaf box carries one
 * payload. The static helpers turn a type int into its four characters and split a header int into
 * a version held in the top byte and a 24-bit size held in the low three bytes. Lookups scan the
 * children in order and return the first box whose type matches.
 */
package mp4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.SessionRegistry;

abstract class Box {
   public final int type;

   public Box(int type) {
      this.type = type;
   }

   /**
    * Reads the int big-endian, so the highest byte becomes the first character; for example,
    * 0x41424344 yields "ABCD".
    */
   public static String fourCcToString(int value) {
      StringBuilder builder = new StringBuilder();
      builder.append((char)(value >> 24 & 255));
      builder.append((char)(value >> 16 & 255));
      builder.append((char)(value >> 8 & 255));
      builder.append((char)(value & 255));
      return builder.toString();
   }

   /**
    * Masks with 0xFFFFFF to keep the low 24 bits; for example, header 0x01000010 gives size 16.
    */
   public static int sizeOf(int header) {
      return header & 16777215;
   }

   /**
    * Takes the top byte, so the same header 0x01000010 gives version 1.
    */
   public static int versionOf(int header) {
      return header >> 24 & 255;
   }

   @Override
   public String toString() {
      return fourCcToString(this.type);
   }

   static final class ContainerBox extends Box {
      public final long creationTime;
      /**
       * Containers and leaves live in separate lists, so the order of children is kept only within
       * each kind.
       */
      public final List containers;
      public final List leaves;

      public ContainerBox(int type, long creationTime) {
         super(type);
         this.creationTime = creationTime;
         this.leaves = new ArrayList();
         this.containers = new ArrayList();
      }

      public void addContainer(Box.ContainerBox container) {
         this.containers.add(container);
      }

      public void addLeaf(Box.LeafBox leaf) {
         this.leaves.add(leaf);
      }

      /**
       * Linear scan that returns the first match in insertion order, so a later child of the same
       * type is never returned; returns null when nothing matches.
       */
      public Box.ContainerBox findContainer(int boxType) {
         int count = this.containers.size();

         for(int index = 0; index < count; ++index) {
            Box.ContainerBox container = (Box.ContainerBox)this.containers.get(index);
            if (container.type == boxType) {
               return container;
            }
         }

         return null;
      }

      /**
       * Same first-match rule as findContainer, applied to the leaves; callers must handle null.
       */
      public Box.LeafBox findLeaf(int boxType) {
         int count = this.leaves.size();

         for(int index = 0; index < count; ++index) {
            Box.LeafBox leaf = (Box.LeafBox)this.leaves.get(index);
            if (leaf.type == boxType) {
               return leaf;
            }
         }

         return null;
      }

      @Override
      public String toString() {
         // Nested containers print recursively, but a leaf prints only its type code, because
         // LeafBox keeps the base toString.
         return Box.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
      }
   }

   static final class LeafBox extends Box {
      public final SessionRegistry payload;

      public LeafBox(int type, SessionRegistry payload) {
         super(type);
         this.payload = payload;
      }
   }
}
