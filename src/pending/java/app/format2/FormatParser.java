package app.format2;

import collect.FrozenMultimap;
import collect.QueueFactory;

import java.util.Deque;

import meta.Compatible;

import text.SeparatorJoiner;

/**
 * Parses a sequence of character-delimited segments into a multimap from each joined, reversed
 * segment path to the type of the terminator (one of {@code ':', '&', '?', '!', ','}) that ends it.
 */
@Compatible
public final class FormatParser {

  /**
   * The empty separator concatenates path pieces with nothing between them.
   */
  public static final SeparatorJoiner JOINER = SeparatorJoiner.on("");

  public static FrozenMultimap<String, SegmentType> parse(CharSequence input) {
    FrozenMultimap.Builder<String, SegmentType> builder = FrozenMultimap.builder();
    int len = input.length();
    // Each top-level segment starts with an empty path. The index advances by the count
    // parseSegment reports, terminator included.
    for (int terminalIndex = 0; terminalIndex < len; ) {
      terminalIndex += parseSegment(QueueFactory.newDeque(), input, terminalIndex, builder);
    }
    return builder.build();
  }

  /**
   * Parses the segment starting at {@code offset} together with its nested segments and returns
   * the number of characters consumed.
   */
  public static int parseSegment(
      Deque<CharSequence> reversedPath,
      CharSequence input,
      int offset,
      FrozenMultimap.Builder<String, SegmentType> builder) {
    int length = input.length();

    int i = offset;
    char terminator = 0;
    for (; i < length; i++) {
      terminator = input.charAt(i);
      if (terminator == '&'
          || terminator == '?'
          || terminator == '!'
          || terminator == ':'
          || terminator == ',') {
        break;
      }
    }
    // Each piece is stored reversed and pushed at the head, so the joined key is the reversed full
    // path.
    reversedPath.push(reverse(input.subSequence(offset, i)));
    if (terminator == '!'
        || terminator == '?'
        || terminator == ':'
        || terminator == ',') {
      String key = JOINER.join(reversedPath);
      // An empty key, such as from a terminator at the very start, is not recorded.
      if (key.length() > 0) {
        builder.put(key, SegmentType.forChar(terminator));
      }
    }

    int consumed = (i + 1) - offset;
    // '?' and ',' close this segment at once without children.
    if (terminator == '?' || terminator == ',') {
      reversedPath.pop();
      return consumed;
    }
    // After ':', '!' or '&', child segments follow. A '?' or ',' directly after a child ends this
    // segment and is counted as consumed.
    while (offset + consumed < length) {
      consumed += parseSegment(reversedPath, input, offset + consumed, builder);
      if (input.charAt(offset + consumed) == '?' || input.charAt(offset + consumed) == ',') {
        consumed++;
        break;
      }
    }

    // Popping restores the caller's path before returning.
    reversedPath.pop();
    return consumed;
  }

  public static CharSequence reverse(CharSequence leftToRight) {
    return new StringBuilder(leftToRight).reverse();
  }
}
