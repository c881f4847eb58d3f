/*
 * An immutable value holding four level and point counts, with equality, hashing and text built
 * from all four fields.
 */
package app.levels;



public final class CurrentLevelCard {

  public final int currentLevel;
  public final int currentPoints;
  public final int totalPoints;

  public final int allPoints;

  public CurrentLevelCard(int currentLevel,
      int currentPoints,
      int totalPoints,
      int allPoints) {
    this.currentLevel = currentLevel;
    this.currentPoints = currentPoints;
    this.totalPoints = totalPoints;
    this.allPoints = allPoints;
  }


  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CurrentLevelCard)) {
      return false;
    }

    CurrentLevelCard other = (CurrentLevelCard) object;

    // The fields are compared in declaration order, and the first mismatch returns false.
    if (currentLevel != other.currentLevel) return false;

    if (currentPoints != other.currentPoints) return false;

    if (totalPoints != other.totalPoints) return false;

    return allPoints == other.allPoints;
  }


  @Override
  public int hashCode() {
    // The fields are folded with the multiplier 31. For example, (1, 2, 3, 4) gives 31, then
    // (31+2)*31=1023, then (1023+3)*31=31806, and adding 4 gives 31810.
    int result = Integer.hashCode(currentLevel) * 31;
    result = (result + Integer.hashCode(currentPoints)) * 31;
    result = (result + Integer.hashCode(totalPoints)) * 31;
    return Integer.hashCode(allPoints) + result;
  }

  @Override
  public String toString() {
    // The output begins with the label "CurrentLevelCardUiModel(" rather than the class name,
    // followed by each field as name=value.
    StringBuilder builder = new StringBuilder("CurrentLevelCardUiModel(currentLevel=").append(currentLevel)
        .append(", currentPoints=").append(currentPoints)
        .append(", totalPoints=").append(totalPoints)
        .append(", allPoints=");
    return builder.append(allPoints).append(")").toString();
  }
}
